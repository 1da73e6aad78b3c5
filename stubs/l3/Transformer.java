// Stand-in for the image slider's preset page transformers (transitions are not rebuilt).
package l3;

public enum Transformer {
    Default
}
