// Stand-in for the platform's generated entity interface of the class codes buildings are rated by.
package entity;

public interface AbstractBuildingClassCode extends KeyableBean {
  String getCode();
}
