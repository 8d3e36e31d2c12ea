// Stand-in for the platform's generated product model class of the pattern PANamedDriverExcl.
package productmodel;

public class PANamedDriverExcl extends entity.PersonalAutoExcl {
}
