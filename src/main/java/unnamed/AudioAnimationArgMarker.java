/*
 * Empty type that AudioAnimationViewRefreshTask accepts as an ignored constructor argument.
 */
package unnamed;

public class AudioAnimationArgMarker {}
