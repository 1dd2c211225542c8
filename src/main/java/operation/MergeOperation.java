/*
 * Applies a set of child writes at a path. forChild narrows the operation to what one child key
 * sees, so it can be pushed down the tree one key at a time.
 */
package operation;

import app.core.ValueTree;

import database.MergedWrite;
import database.NodePath;

import menu.DatabaseHelper;

import snapshot.NodeKey;
import snapshot.SnapshotNode;

public final class MergeOperation extends DatabaseHelper {
    public final MergedWrite children;

    public MergeOperation(OperationSource source, NodePath path, MergedWrite children) {
        super(OperationType.Merge, source, path);
        this.children = children;
    }

    /**
     * With a non-empty path, only the child matching the path's first key is reached, as a merge
     * at the shortened path; any other child gets null. With an empty path, the writes under
     * childKey are taken: none gives null, a full node at that child becomes an overwrite, and
     * otherwise a merge of the remaining subtree.
     */
    @Override
    public final DatabaseHelper forChild(NodeKey childKey) {
        boolean isEmpty = ((NodePath) this.path).isEmpty();
        MergedWrite write = this.children;
        if (!isEmpty) {
            if (((NodePath) this.path).front().equals(childKey)) {
                return new MergeOperation((OperationSource) this.source, ((NodePath) this.path).popFront(), write);
            }
            return null;
        }
        MergedWrite childWrite = write.childWrite(new NodePath(childKey));
        ValueTree childTree = childWrite.tree;
        if (childTree.isEmpty()) {
            return null;
        }
        SnapshotNode node = (SnapshotNode) childTree.value;
        return node != null ? new OverwriteOperation((OperationSource) this.source, NodePath.EMPTY, node) : new MergeOperation((OperationSource) this.source, NodePath.EMPTY, childWrite);
    }

    public final String toString() {
        Object[] args = {(NodePath) this.path, (OperationSource) this.source, this.children};
        return String.format("Merge { path=%s, source=%s, children=%s }", args);
    }
}
