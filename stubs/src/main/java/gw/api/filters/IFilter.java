// Stand-in for the platform's IFilter.
package gw.api.filters;

public interface IFilter {
}
