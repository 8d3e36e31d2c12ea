/*
 * Publishes to Gosu getters for a quote rounding level and a java.math RoundingMode.
 */
package com.elnovio.pc.domain.rating;

import gw.lang.PublishInGosu;

import java.math.RoundingMode;

@PublishInGosu
public interface RateflowMethods
{
    public Integer getQuoteRoundingLevel();
    public RoundingMode getQuoteRoundingMode();
}
