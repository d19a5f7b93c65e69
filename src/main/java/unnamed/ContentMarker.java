/*
 * Marker type that extends ContentElement and declares nothing of its own.
 */
package unnamed;

public interface ContentMarker extends ContentElement {
}
