// Stand-in for the outside lucky wheel library (rubikstudio.library), written for this app's calls.
package rubikstudio.library.model;

/** One segment of the wheel: its label and its fill colour as "#RRGGBB" text. */
public class LuckyItem {
    public String topText;
    public String color;
}
