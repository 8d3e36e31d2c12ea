// Stand-in for the platform's generated product model class of the pattern PAMultiCarCond.
package productmodel;

public class PAMultiCarCond extends entity.PersonalAutoCond {
}
