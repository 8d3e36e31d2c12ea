// Stand-in for the platform's root node of a row tree (a tree-shaped list view).
package gw.api.tree;

public class RowTreeRootNode {
}
