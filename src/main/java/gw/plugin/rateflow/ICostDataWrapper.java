package gw.plugin.rateflow;

/**
 * What a rate routine reads and writes its cost data through: the cost data and the quote's
 * rounding.
 */
public interface ICostDataWrapper {

  CostDataBase getCostData();

  Integer getRoundingLevel();

  java.math.RoundingMode getRoundingMode();
}
