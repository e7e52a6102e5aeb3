// Minecraft stand-in: Witch.
package net.minecraft;

public class class_1640 extends class_1309 {
}
