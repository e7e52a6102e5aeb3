// Minecraft stand-in: Sheep.
package net.minecraft;

public class class_1472 extends class_1309 {
}
