package gw.api.domain.product;

import entity.ProducerCode;
import entity.ProducerCodeRole;
import entity.Role;
import entity.User;

import gw.api.database.IQueryBeanResult;

/**
 * Lookups for producer codes and producer code roles. Queries that can match many rows return
 * result sets. Lookup by exact code returns a single producer code. The partial-code lookup
 * matches codes that begin with the given text, so a shorter prefix can return a larger set.
 */
public interface ProducerCodeFinder
{
  /**
   * Returns a result set of all producer codes.
   * @return an appropriate {@link gw.api.database.IQueryResult} result set
   */
  public IQueryBeanResult<ProducerCode> findProducerCodes();

  /**
   * Returns a result set of all producer codes that can be related to a given user.
   * @param producerUser the {@link User user} to relate to the producer code
   * @return an appropriate {@link gw.api.database.IQueryResult} result set
   */
  public IQueryBeanResult<ProducerCode> findProducerCodesByProducerUser( User producerUser);

  /**
   * Returns a single producer code.
   * @param code the {@link ProducerCode producer code} to find
   * @return the {@link ProducerCode producer code} found
   */
  public ProducerCode findProducerCodeByCode( String code );

  /**
   * Returns a set of producer codes whose code field starts with the partialCode parameter
   * @param partialCode the leading part of the producer code to match
   * @return an appropriate {@link gw.api.database.IQueryResult} result set
   */
  public IQueryBeanResult<ProducerCode> findProducerCodesByPartialCode( String partialCode );

  /**
   * Returns a result set of all producer code roles for a given role.
   * @param role the {@link Role role} to find
   * @return an appropriate {@link gw.api.database.IQueryResult} result set
   */
  public IQueryBeanResult<ProducerCodeRole> findProducerCodeRolesByRole( Role role );

}
