// Minecraft stand-in: Cow.
package net.minecraft;

public class class_1430 extends class_1309 {
}
