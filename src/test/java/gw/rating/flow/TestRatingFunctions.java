package gw.rating.flow;

import java.math.BigDecimal;

/**
 * The rate functions of line PA in the tests' rating data.
 */
public class TestRatingFunctions extends RatingFunctionSource {

  @Override
  protected boolean availableForLine(String lineCode) {
    return "PA".equals(lineCode);
  }

  public void addSurcharge(BigDecimal amount) {
  }
}
