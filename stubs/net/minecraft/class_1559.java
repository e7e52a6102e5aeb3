// Minecraft stand-in: Endermite.
package net.minecraft;

public class class_1559 extends class_1309 {
}
