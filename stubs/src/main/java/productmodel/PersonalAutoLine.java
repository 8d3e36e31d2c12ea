// Stand-in for the platform's generated product model class of the pattern PersonalAutoLine.
package productmodel;

public class PersonalAutoLine extends entity.PersonalAutoLine {
}
