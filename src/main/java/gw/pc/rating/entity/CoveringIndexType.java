package gw.pc.rating.entity;

/**
 * How well the database indexes of a rate table's row entity cover a lookup: not at all, by the
 * RateTable column only, by all parameter columns, or by all parameter and factor columns.
 */
public enum CoveringIndexType
{
  NONE,
  RATETABLE,
  PARAMS,
  PARAMS_AND_FACTORS
}
