/*
 * Callback contract: handleEvent receives a NodePath plus two untyped values.
 */
package app.core;

import repo.NodePath;

public interface EventHandler {

    Object handleEvent(NodePath p0, Object p1, Object p2);
}
