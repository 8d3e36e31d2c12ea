/*
 * Describes a schedule column whose values come from a typelist, which a type filter can narrow.
 * The typelist and filter names live in the TYPELIST and TYPEFILTER fields. getTypelist and
 * getTypefilter resolve those names against typelist metadata and throw a configuration exception
 * when a name is unknown or a required one is missing. verifyFields checks the same problems but
 * adds error issues to a list instead of throwing. createSchedulePropertyInfo turns the pattern
 * into the column info used for a clause's schedule.
 */
package com.elnovio.pc.api.productmodel;

import com.elnovio.commons.entity.type2.TypeFilterImpl;
import com.elnovio.commons.metadata.MetadataDependencies;
import com.elnovio.commons.typelist.TypeFilter;
import com.elnovio.pc.domain.productmodel.type.skeleton.ProductModelClassRegistry;
import com.elnovio.pc.domain.productmodel.type.skeleton.ProductModelInfoBuilder;
import com.elnovio.pl.system.locale.DisplayKey;

import gw.api.domain.Clause;
import gw.api.productmodel.ProductModelFieldVerificationIssue;
import gw.api.productmodel.ProductModelVerificationIssue;
import gw.api.productmodel.SchedulePropertyInfo;
import gw.api.productmodel.ScheduleTypeKeyPropertyInfo;
import gw.api.productmodel.TypekeyScheduledItemPropertyPattern;
import gw.entity.IEntityType;
import gw.entity.ITypeFilter;
import gw.entity.ITypeList;
import gw.pl.exception.GWConfigurationException;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TypekeyScheduledItemPropertyPatternInternal
extends ScheduledItemPropertyPatternInternal
implements TypekeyScheduledItemPropertyPattern {
   private static final String PATTERN_CLASS = "TypekeyScheduledItemPropertyPattern";
   private static final String BUILDER_CLASS = "TypekeyScheduledItemPropertyPatternBuilder";

   public static void init() {
      // Registers this class's metadata: the schedule-pattern link is the parent field and is
      // transient, and the schedule pattern, column and typelist fields are locked once in
      // production.
      ProductModelClassRegistry.instance().add(info().withParentField(CLAUSE_SCHEDULE_PATTERN).withTransientFields(CLAUSE_SCHEDULE_PATTERN).withLockedInProduction(true).withLockedFields(CLAUSE_SCHEDULE_PATTERN, SCHEDULED_ITEM_PROPERTY_COLUMN, TYPELIST).build());
   }

   /**
    * Never returns null: a null or empty name throws, and so does a name the typelist factory does
    * not know.
    */
   public ITypeList getTypelist() {
      String typeListName = this.getTypelistName();
      if(StringUtils.isEmpty(typeListName)) {
         throw new GWConfigurationException("TypekeyScheduledItemPropertyPattern \"" + this.getName() + "\" does not specify a type list");
      } else {
         ITypeList typeList = MetadataDependencies.getTypelistTypeFactory().getTypeListIntrinsicType(typeListName);
         if(typeList == null) {
            throw new GWConfigurationException("TypekeyScheduledItemPropertyPattern \"" + this.getName() + "\" names a non-existent type list: " + "\"" + typeListName + "\"");
         } else {
            return typeList;
         }
      }
   }

   /**
    * Returns null only when no filter is named. A named filter first needs a resolvable typelist,
    * so a bad typelist throws here before the filter is looked up.
    */
   public TypeFilter getTypefilter() {
      String typeFilterName = this.getTypefilterName();
      if(StringUtils.isEmpty(typeFilterName)) {
         return null;
      } else {
         ITypeList typeList = this.getTypelist();
         TypeFilter typeFilter = typeList.getTypeFilter(typeFilterName);
         if(typeFilter == null) {
            throw new GWConfigurationException("TypekeyScheduledItemPropertyPattern \"" + this.getName() + "\" names a non-existent type filter: " + "\"" + typeFilterName + "\"");
         } else {
            return typeFilter;
         }
      }
   }

   public SchedulePropertyInfo createSchedulePropertyInfo(Clause owner) {
      IEntityType entityType = this.getSchedulePattern().getScheduledItemEntityType();
      String columnName = this.getScheduledItemPropertyColumn();
      String colLabel = this.getName();
      ITypeList typeList = this.getTypelist();
      // The filter is built from the two names and is not looked up, so an unknown filter name is
      // not caught here. A whitespace-only name gives null here because of isNotBlank, while
      // getTypefilter would still try to look it up.
      ITypeFilter typeFilter = StringUtils.isNotBlank(this.getTypefilterName())?new TypeFilterImpl(this.getTypelistName(), this.getTypefilterName()):null;
      boolean isRequired = this.getRequired();
      boolean isIdentity = this.getIdentity();
      Integer priority = this.getPriority();
      return new ScheduleTypeKeyPropertyInfo<>(entityType, columnName, colLabel, typeList, typeFilter, isRequired, isIdentity, priority.intValue());
   }

   public void verifyFields(List<ProductModelVerificationIssue> verificationIssues) {
      // Base checks run first, then the typelist, then the filter, and each adds to the same list,
      // so issues appear in that order.
      super.verifyFields(verificationIssues);
      this.verifyTypelist(verificationIssues);
      this.verifyTypefilter(verificationIssues);
   }

   public void verifyTypelist(List<ProductModelVerificationIssue> verificationIssues) {
      String typeListName = this.getTypelistName();
      // Null and empty names both count as a missing required field.
      if(StringUtils.isEmpty(typeListName)) {
         verificationIssues.add(this.createMissingRequiredFieldIssue());
      } else {
         ITypeList typeList = MetadataDependencies.getTypelistTypeFactory().getTypeListIntrinsicType(typeListName);
         if(typeList == null) {
            verificationIssues.add(this.createInvalidTypelistIssue());
         }
      }

   }

   public void verifyTypefilter(List<ProductModelVerificationIssue> verificationIssues) {
      String typeFilterName = this.getTypefilterName();
      if(!StringUtils.isEmpty(typeFilterName)) {
         // getTypelist throws when the typelist is missing or unknown, which verifyTypelist has
         // already reported. Catching it keeps verification going without adding a second issue
         // for the same cause.
         try {
            ITypeList typeList = this.getTypelist();
            TypeFilter typeFilter = typeList.getTypeFilter(typeFilterName);
            if(typeFilter == null) {
               verificationIssues.add(this.createInvalidTypefilterIssue());
            }
         } catch (GWConfigurationException e) {
            // consume quietly
         }

      }
   }

   public String getTypelistName() {
      // Returns the stored value as it is, so it may be null when the field is unset.
      return (String)TYPELIST.get(this);
   }

   public String getTypefilterName() {
      return (String)TYPEFILTER.get(this);
   }

   private static ProductModelInfoBuilder<TypekeyScheduledItemPropertyPatternInternal> info() {
      return new ProductModelInfoBuilder<>(TypekeyScheduledItemPropertyPatternInternal.class, "TypekeyScheduledItemPropertyPatternBuilder");
   }

   private ProductModelFieldVerificationIssue createMissingRequiredFieldIssue() {
      return new ProductModelFieldVerificationIssue(ProductModelVerificationIssue.IssueLevel.ERROR, this, TYPELIST, (new DisplayKey("Java.ValidationError.ProductModel.MissingRequiredField")).localize(new Object[]{TYPELIST.getName()}));
   }

   private ProductModelFieldVerificationIssue createInvalidTypelistIssue() {
      return new ProductModelFieldVerificationIssue(ProductModelVerificationIssue.IssueLevel.ERROR, this, TYPELIST, (new DisplayKey("Java.ValidationError.ProductModel.InvalidTypelist")).localize(new Object[]{this.getTypelistName()}));
   }

   private ProductModelFieldVerificationIssue createInvalidTypefilterIssue() {
      // The message names both the filter and the typelist it was looked for in.
      return new ProductModelFieldVerificationIssue(ProductModelVerificationIssue.IssueLevel.ERROR, this, TYPEFILTER, (new DisplayKey("Java.ValidationError.ProductModel.InvalidTypefilter")).localize(new Object[]{this.getTypefilterName(), this.getTypelistName()}));
   }
}
