/*
 * Holds the game's shared settings as public static fields that are not final, so any code can
 * reassign them at runtime. The settings cover screen size, board and sprite counts, min/max
 * bounds per operator and difficulty, difficulty and operator labels, answer labels and sound
 * indices.
 */
package com.obtaro.common.constant;

public class Constant {
	public static int CAMERA_WIDTH = 480;
	public static int CAMERA_HEIGHT = 720;
	public static int TOTAL_OF_FLOWER = 9;
	public static int TOTAL_OF_FLOWER_SPRITE = 25;
	/**
	 * Kept equal to CELL * CELL by hand; nothing here derives one value from the other, so
	 * changing either means updating both.
	 */
	public static int NUMBERS_OF_CELL = 25;
	public static int OPTIONS_NUMBER = 1;
	public static int CELL = 5; // 5 * 5 = NUMBERS_OF_CELL
	
	/**
	 * Each operator has a min/max pair per difficulty, and neighbouring levels can share a
	 * boundary value (10 ends easy addition and starts medium).
	 */
	public static int MIN_EASY_ADD = 1;
	public static int MAX_EASY_ADD = 10;
	public static int MIN_MEDIUM_ADD = 10;
	public static int MAX_MEDIUM_ADD = 20;
	public static int MIN_HARD_ADD = 20;
	public static int MAX_HARD_ADD = 50;
	
    public static int MIN_EASY_SUB = 1;
	public static int MAX_EASY_SUB = 10;
	public static int MIN_MEDIUM_SUB = 10;
	public static int MAX_MEDIUM_SUB = 20;
	public static int MIN_HARD_SUB = 20;
	public static int MAX_HARD_SUB = 50;
	
	public static int MIN_EASY_MUL = 2;
	public static int MAX_EASY_MUL = 5;
	public static int MIN_MEDIUM_MUL = 2;
	public static int MAX_MEDIUM_MUL = 10;
	public static int MIN_HARD_MUL = 10;
	public static int MAX_HARD_MUL = 20;
	
	public static int MIN_EASY_DIV = 2;
	public static int MAX_EASY_DIV = 5;
	public static int MIN_MEDIUM_DIV = 2;
	public static int MAX_MEDIUM_DIV = 10;
	public static int MIN_HARD_DIV = 10;
	public static int MAX_HARD_DIV = 20;
	
	/**
	 * Difficulty levels are held as digit strings rather than ints.
	 */
	public static String EASY = "1";
	public static String MEDIUM = "2";
	public static String HARD = "3";
	
	public static String ADD = "+";
    public static String SUB = "-";
    public static String MUL = "x";
    public static String DIV = ":";
    
    public static String CORRECT = "correct";
    public static String INCORRECT = "incorrect";
    
    /**
     * Usable as SoundManager.playSound indices, so each must stay below the length of the array
     * given to loadSound.
     */
    public static int CORRECT_SOUND = 0;
    public static int INCORRECT_SOUND = 1;
    public static int BINGO_SOUND = 2;
    
	
}
