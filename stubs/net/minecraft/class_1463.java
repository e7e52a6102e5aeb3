// Minecraft stand-in: Rabbit.
package net.minecraft;

public class class_1463 extends class_1309 {
}
