/*
 * Replaces the data at a path with a snapshot node; forChild moves the operation one key down.
 */
package operation;

import database.NodePath;

import menu.DatabaseHelper;

import snapshot.NodeKey;
import snapshot.SnapshotNode;

public final class OverwriteOperation extends DatabaseHelper {
    public final SnapshotNode snapshot;

    public OverwriteOperation(OperationSource source, NodePath path, SnapshotNode snapshot) {
        super(OperationType.Overwrite, source, path);
        this.snapshot = snapshot;
    }

    /**
     * An empty path narrows the snapshot to childKey's child. Otherwise the path loses its front
     * key and the whole snapshot is kept, without comparing that key to childKey as MergeOperation
     * does.
     */
    @Override
    public final DatabaseHelper forChild(NodeKey childKey) {
        boolean isEmpty = ((NodePath) this.path).isEmpty();
        SnapshotNode node = this.snapshot;
        if (isEmpty) {
            return new OverwriteOperation((OperationSource) this.source, NodePath.EMPTY, node.child(childKey));
        }
        return new OverwriteOperation((OperationSource) this.source, ((NodePath) this.path).popFront(), node);
    }

    public final String toString() {
        Object[] args = {(NodePath) this.path, (OperationSource) this.source, this.snapshot};
        return String.format("Overwrite { path=%s, source=%s, snapshot=%s }", args);
    }
}
