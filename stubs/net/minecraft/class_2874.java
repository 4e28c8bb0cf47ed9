// Stand-in shell for the game's DimensionType, with its Skybox kinds: NONE, OVERWORLD, END.
package net.minecraft;

public record class_2874() {
    public enum class_12326 { field_64385, field_64386, field_64387 }
}
