/*
 * Queries producer codes and producer code roles. Each method builds its own query and returns the
 * rows or a single match, and init registers an instance as the producer code finder.
 */
package gw.api.domain.product.impl;

import com.elnovio.pc.system.dependency.PCDependencies;

import entity.ProducerCode;
import entity.ProducerCodeRole;
import entity.Role;
import entity.User;
import entity.UserProducerCode;

import gw.api.database.IQueryBeanResult;
import gw.api.database.InOperation;
import gw.api.database.Queries;
import gw.api.database.Query;
import gw.api.database.Relop;
import gw.api.domain.product.ProducerCodeFinder;

public class ProducerCodeFinderImpl implements ProducerCodeFinder {

  public static void init() {
    PCDependencies.setProducerCodeFinder(new ProducerCodeFinderImpl());
  }

  @Override
  public IQueryBeanResult<ProducerCode> findProducerCodes() {
    // There is no condition, so this returns every producer code.
    return Queries.createQuery(ProducerCode.TYPE.get()).select();
  }

  @Override
  public IQueryBeanResult<ProducerCode> findProducerCodesByProducerUser(User producerUser) {
    Query<ProducerCode> query = Queries.createQuery(ProducerCode.TYPE.get());
    // Keeps each code whose ID is among the UserProducerCode links of the user, so a code linked
    // more than once still appears once.
    query.subselect(ProducerCode.ID_PROP.get(), InOperation.CompareIn, UserProducerCode.PRODUCERCODE_PROP.get())
        .compare(UserProducerCode.USER_PROP.get(), Relop.Equals, producerUser);
    return query.select();
  }

  @Override
  public ProducerCode findProducerCodeByCode(String code) {
    Query<ProducerCode> query = Queries.createQuery(ProducerCode.TYPE.get());
    query.compare(ProducerCode.CODE_PROP.get(), Relop.Equals, code);
    // Null when no producer code has exactly this code.
    return query.select().getAtMostOneRow();
  }

  /**
   * The producer codes that start with the partial code, ignoring case.
   */
  @Override
  public IQueryBeanResult<ProducerCode> findProducerCodesByPartialCode(String partialCode) {
    Query<ProducerCode> query = Queries.createQuery(ProducerCode.TYPE.get());
    // True makes the prefix match ignore case, so "ab" matches a code "AB123".
    query.startsWith(ProducerCode.CODE_PROP.get(), partialCode, true);
    return query.select();
  }

  @Override
  public IQueryBeanResult<ProducerCodeRole> findProducerCodeRolesByRole(Role role) {
    Query<ProducerCodeRole> query = Queries.createQuery(ProducerCodeRole.TYPE.get());
    // Returns the role rows that link codes to the role, not the producer codes themselves.
    query.compare(ProducerCodeRole.ROLE_PROP.get(), Relop.Equals, role);
    return query.select();
  }
}
