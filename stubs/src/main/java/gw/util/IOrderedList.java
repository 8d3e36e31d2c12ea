// Stand-in for the platform's Gosu ordered list (what orderBy gives).
package gw.util;

import java.util.List;

public interface IOrderedList<T> extends List<T> {
}
