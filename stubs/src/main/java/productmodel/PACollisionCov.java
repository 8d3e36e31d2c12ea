// Stand-in for the platform's generated product model class of the pattern PACollisionCov.
package productmodel;

public class PACollisionCov extends entity.PersonalAutoCov {
}
