/*
 * Builds a policy period spanning day 0 to day 10, with buildings and locations dated inside it in
 * one bundle. It then runs the effective-dating utilities on them. describe and days turn a
 * version list into "start-end:number" strings, measured in days from day 0, so slice changes can
 * be checked as text. keyGen builds a unique-key generator whose only identity property is
 * BuildingNum. The orphan test commits first, then moves the period's slice date before searching.
 */
package gw.api.effdate;

import com.elnovio.pc.system.entity.PCEffDatedDiffItemFactory;
import com.elnovio.pc.testsupport.TestData;

import entity.Building;
import entity.EffDated;
import entity.PolicyLocation;
import entity.PolicyPeriod;

import gw.api.copier.EffDatedCopier;
import gw.api.policy.period.OrphanedEffDatedRanges;
import gw.entity.IEntityPropertyInfo;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.TypeSystem;
import gw.util.Pair;

import org.junit.jupiter.api.Test;

import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static com.elnovio.pc.testsupport.PolicyData.day;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

/**
 * Version lists, setting a value (a plain one or a link) on a chunk and removing a chunk;
 * unique keys of beans with the same identity values; the copier copies plain fields and
 * same-branch links; a building whose required location is gone in one range is found and cut back
 * to the range where it is there.
 */
class EffectiveDatingTest {

  @Test
  void chunksOfABean() {
    TestData data = TestData.fresh();
    PolicyPeriod period = period(data);
    Building building = building(data, period, null, 1, day(0), day(10));

    // A bean with one slice has a version list holding just itself.
    assertEquals(List.of(building), EffDatedUtil.createVersionList(period, building.getFixedId()).getAllVersionsUntyped());
    EffDatedUtil.setFieldValueForChunk(building, "BuildingNum", 2, day(1), day(3));
    // Setting 2 on days 1 to 3 splits the single 0 to 10 slice into three, with the middle
    // carrying the new value.
    assertEquals(List.of("0-1:1", "1-3:2", "3-10:1"), describe(building));
    EffDatedUtil.removeChunk(building, day(4), day(6));
    // Removing days 4 to 6 cuts the 3 to 10 slice in two and leaves a gap with no version.
    assertEquals(List.of("0-1:1", "1-3:2", "3-4:1", "6-10:1"), describe(building));
    PolicyLocation location = location(data, period, day(0), day(10));
    // A link value is set on a chunk the same way as a plain field; the version as of day 8 holds
    // the location.
    EffDatedUtil.setFieldValueForChunk(building, "PolicyLocation", location, day(8), day(10));
    assertSame(location, ((Building) building.getVersionListUntyped().getVersionAsOf(day(8))).getPolicyLocation());
  }

  @Test
  void uniqueKeysAndCopier() {
    TestData data = TestData.fresh();
    PolicyPeriod period = period(data);
    PolicyLocation location = location(data, period, day(0), day(10));
    Building first = building(data, period, location, 1, day(0), day(10));
    // Same BuildingNum as first but no location; the key only reads BuildingNum, so the keys still
    // match.
    Building same = building(data, period, null, 1, day(0), day(10));
    Building other = building(data, period, null, 2, day(0), day(10));

    assertEquals(keyGen(first).genUniqueKey(), keyGen(same).genUniqueKey());
    assertEquals(keyGen(first).genUniqueKey().hashCode(), keyGen(same).genUniqueKey().hashCode());
    assertNotEquals(keyGen(first).genUniqueKey(), keyGen(other).genUniqueKey());
    // The expected text names Building, not EffDated. So the override receives an array whose
    // component type is Building, although an EffDated array was passed in.
    assertEquals("2 Building", keyGen(first).getErrorMessage(new EffDated[] {first, same}));

    // Copies first's fields into other. BuildingNum and the same-branch location link carry over,
    // while other keeps its own fixed id.
    new EffDatedCopier(other).copyFromBeanUntyped(first);
    assertEquals(1, other.getBuildingNum());
    assertSame(location, other.getPolicyLocation());
    assertNotEquals(first.getFixedId(), other.getFixedId());
  }

  @Test
  void findsAndRemovesOrphanedRanges() {
    TestData data = TestData.fresh();
    // Registers the diff item factory that OrphanedEffDatedRanges depends on; it runs before the
    // period is built.
    PCEffDatedDiffItemFactory.init();
    PolicyPeriod period = period(data);
    PolicyLocation location = location(data, period, day(0), day(5));
    Building building = building(data, period, location, 1, day(0), day(10));
    data.bundle.commit();

    // Slice date day 6 lies past the location's end at day 5, where the building still exists but
    // its required location does not.
    period.setFieldValue("SliceDate", day(6));
    Set<Pair<EffDated, IEntityPropertyInfo>> orphaned = new OrphanedEffDatedRanges(period).findOrphanedFields();
    assertEquals(Set.of(Pair.make(building, Building.POLICYLOCATION_PROP.get())), orphaned);

    // remove returns the version lists it changed. The building is cut back to expire at day 5,
    // with no version as of day 6.
    assertEquals(Set.of(building.getVersionListUntyped()), new OrphanedEffDatedRanges(period).remove());
    assertEquals(day(5), building.getExpirationDate());
    assertNull(building.getVersionListUntyped().getVersionAsOf(day(6)));
  }

  private static AbstractEffDatedUniqueKeyGen<Building> keyGen(Building building) {
    // Anonymous subclass that uses only BuildingNum as identity and reports duplicates as count
    // plus type name, for example "2 Building".
    return new AbstractEffDatedUniqueKeyGen<Building>(new LazyTypeResolver(() -> TypeSystem.get(Building.class)), building) {
      @Override
      public Iterable<IEntityPropertyInfo> getIdentityProperties() {
        return List.of(Building.BUILDINGNUM_PROP.get());
      }

      @Override
      public String getErrorMessageStronglyTyped(EffDated[] duplicateBeans) {
        return duplicateBeans.length + " " + duplicateBeans.getClass().getComponentType().getSimpleName();
      }
    };
  }

  private static List<String> describe(Building building) {
    // Each version becomes "eff-exp:BuildingNum" in whole days, for example "1-3:2".
    return building.getVersionListUntyped().getAllVersionsUntyped().stream()
        .map(v -> days(v.getEffectiveDate()) + "-" + days(v.getExpirationDate()) + ":" + ((Building) v).getBuildingNum())
        .collect(Collectors.toList());
  }

  private static long days(Date date) {
    // Whole days since day(0): 86,400,000 ms is one day, so a date three days later maps to 3.
    return (date.getTime() - day(0).getTime()) / 86_400_000L;
  }

  private static PolicyPeriod period(TestData data) {
    PolicyPeriod period = new PolicyPeriod(data.bundle);
    period.setPeriodStart(day(0));
    period.setPeriodEnd(day(10));
    // EditEffectiveDate is set through setFieldValue by name rather than a typed setter.
    period.setFieldValue("EditEffectiveDate", day(0));
    return period;
  }

  private static PolicyLocation location(TestData data, PolicyPeriod period, Date start, Date end) {
    PolicyLocation location = new PolicyLocation(data.bundle);
    location.setBranchValue(period);
    location.setEffectiveDate(start);
    location.setExpirationDate(end);
    location.getFixedId();
    return location;
  }

  private static Building building(TestData data, PolicyPeriod period, PolicyLocation location, int number, Date start, Date end) {
    Building building = new Building(data.bundle);
    // The branch value ties the building to the period, which the copier's same-branch link check
    // and the orphan search depend on.
    building.setBranchValue(period);
    building.setPolicyLocation(location);
    building.setBuildingNum(number);
    building.setEffectiveDate(start);
    building.setExpirationDate(end);
    building.getFixedId();
    return building;
  }
}
