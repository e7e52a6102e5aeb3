// Stand-in for Minecraft's WorldBorder.
package net.minecraft;

public record class_2784(double method_11976, double method_11958, double method_11963, double method_11977) {
}
