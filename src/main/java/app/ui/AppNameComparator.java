/*
 * Stateless comparator, shared through INSTANCE, that sorts app models by name.
 */
package app.ui;

import com.quareNo.tapgaplay.advancemodel.AdvanceGameAppModel;

import java.util.Comparator;

public final class AppNameComparator implements Comparator {

    public static final AppNameComparator INSTANCE = new AppNameComparator();

    /**
     * Orders AdvanceGameAppModel items by appName, case-sensitively. Any other type throws
     * ClassCastException.
     */
    @Override
    public final int compare(Object o1, Object o2) {
        final AdvanceGameAppModel a = (AdvanceGameAppModel) o1;
        final AdvanceGameAppModel b = (AdvanceGameAppModel) o2;
        // Uppercase sorts before lowercase, so "Zoo" comes before "apple". A null appName on the
        // first item throws NullPointerException.
        return a.appName.compareTo(b.appName);
    }
}
