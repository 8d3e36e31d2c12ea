// Stand-in for the platform's block of restrictions that a query ANDs or ORs together.
package gw.api.database;

@FunctionalInterface
public interface BooleanExpression<T> {
  void execute(Restriction<T> restriction);
}
