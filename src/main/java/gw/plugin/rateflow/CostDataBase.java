package gw.plugin.rateflow;

/**
 * The cost data a rate routine computes: the rate book, the period it covers and the amounts the
 * routine's steps set.
 */
public interface CostDataBase {
}
