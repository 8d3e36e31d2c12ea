// Stand-in for the platform's generated entity interface of the container of effective-dated
// branches (a policy holds its periods).
package entity;

import com.elnovio.pl.persistence.core.EntityTypeRef;

public interface EffDatedContainer extends KeyableBean {
  EntityTypeRef TYPE = new EntityTypeRef(EffDatedContainer.class);
}
