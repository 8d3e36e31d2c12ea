// Stand-in for the platform's generated entity interface of the roots that personal-data
// destruction works on (accounts, policies, policy terms, contacts...).
package entity;

public interface DestructionRootPinnable extends KeyableBean {
}
