/*
 * Two named integer values held as reassignable statics on an abstract holder.
 */
package app.config;

public abstract class MipmapResources {

    public static int ic_launcher = 2131689472;
    public static int ic_launcher_round = 2131689473;

}
