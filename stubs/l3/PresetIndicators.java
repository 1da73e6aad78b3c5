// Stand-in for the image slider's preset indicator positions.
package l3;

public enum PresetIndicators {
    Right_Bottom
}
