/*
 * Records whether an operation comes from source 1 or 2, with optional query options and a tagged
 * flag. USER and SERVER are the shared untagged instances without options, and toString prints the
 * source through SourceNames.
 */
package operation;

import app.core.Assertions;

import naming.SourceNames;

import query.QueryOptions;

public final class OperationSource {
    public static final OperationSource USER = new OperationSource(1, null, false);
    public static final OperationSource SERVER = new OperationSource(2, null, false);
    public final int source;
    public final QueryOptions queryParams;
    public final boolean tagged;

    public OperationSource(int source, QueryOptions queryParams, boolean tagged) {
        this.source = source;
        this.queryParams = queryParams;
        this.tagged = tagged;
        // a tagged operation must have source 2
        Assertions.check(!tagged || source == 2);
    }

    public final String toString() {
        return "OperationSource{source=" + SourceNames.nameOf(this.source) + ", queryParams=" + this.queryParams + ", tagged=" + this.tagged + '}';
    }
}
