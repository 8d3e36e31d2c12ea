/*
 * After import, finds the imported Job and JobGroup among the given root infos, gives the job a
 * new number from the job-number plugin, and names the group after that number. The two entity
 * types are looked up by full name in the default module through LazyTypeResolver, so the lookup
 * runs only when the resolver is asked for the type.
 */
package gw.quoting.impl;

import entity.Job;
import entity.JobGroup;
import entity.RootInfo;

import gw.beantransfer.BeanImportHandler;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.plugin.Plugins;
import gw.plugin.jobnumbergen.IJobNumberGenPlugin;

import java.util.Set;

import manifold.internal.runtime.Bootstrap;

public class JobDataHandler implements BeanImportHandler, IGosuClassObject
{
  static
  {
    Bootstrap.init();
  }
  
  private IType jobType() {
    return TypeSystem.getByFullName("entity.Job", "_default_");
}

private IType jobGroupType() {
    return TypeSystem.getByFullName("entity.JobGroup", "_default_");
}

/**@inheritDoc*/
public void handlePostImport(Set<RootInfo> rootInfos)
{
    // Both beans are read before the plugin is called, because the plugin needs the job to
    // generate a number.
    final Job job = extractUniqueImportedBeanFromRootBundle(new LazyTypeResolver(this::jobType), Job.class, rootInfos, false);
    final JobGroup jobGroup = extractUniqueImportedBeanFromRootBundle(new LazyTypeResolver(this::jobGroupType), JobGroup.class, rootInfos, false);
    
    // The plugin is fetched on each import call instead of being stored in a field.
    final IJobNumberGenPlugin jobNumGenPlugin = (IJobNumberGenPlugin) Plugins.get(IJobNumberGenPlugin.class);
    final String jobNumber = jobNumGenPlugin.genNewJobNumber(job);
    job.setJobNumber(jobNumber);
    // Reads the number back after the setter, so a generated number of 12345 gives the group name
    // SG12345.
    jobGroup.setName("SG" + job.getJobNumber());
}
  
  public IType getIntrinsicType()
  {
    return GosuRuntimeMethods.getType(this);
  }
}
