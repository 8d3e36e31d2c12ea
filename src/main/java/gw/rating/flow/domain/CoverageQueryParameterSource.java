package gw.rating.flow.domain;

/**
 * Marks the value providers of rate-table columns whose values are coverages or coverage terms.
 */
public interface CoverageQueryParameterSource {
}
