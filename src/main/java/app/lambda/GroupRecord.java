/*
 * Mutable holder of six public fields with no methods; every field starts null or zero until
 * assigned.
 */
package app.lambda;

import app.maps.MapAppTarget;
import kotlin.jvm.functions.Function2;

public final class GroupRecord {
    public ScopeSink parent;
    public Function2 content;
    public MapAppTarget owner;
    public DetailsTripleMapper resource;
    public int groupIndex;
    public int hash;
}
