// Stand-in for the platform's restriction: what a compare gives back, usable as the query.
package gw.api.database;

public interface Restriction<T> extends IQuery<T> {
}
