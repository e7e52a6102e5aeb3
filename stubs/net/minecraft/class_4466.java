// Minecraft stand-in: Bee.
package net.minecraft;

public class class_4466 extends class_1309 {
}
