/*
 * Builds the fixed weapon catalog as nine named sections of Composer entries. getOneSection(i)
 * builds the whole table again on each call and returns section i. getAllData collects sections 0
 * to 8 as name/list pairs, and getFlattenedData joins their lists in the same order. In the
 * flattened list, positions 0 to 58 line up with the numeric weapon ids that Bullets maps to names
 * and images; for example, position 31 is KSG.
 */
package com.ralvanix.dark.labs.boguns;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Data {
	public static final String TAG = Data.class.getSimpleName();
    /**
     * Creates the data source (all infos) for all weapon types.
     * This is the complete set of data.
     */
    public static List<Pair<String,List<Composer>>> getAllData(){
        List<Pair<String,List<Composer>>> res = new ArrayList<Pair<String,List<Composer>>>();
        
        // i runs from 0 to 8, one value for each entry of sectionName in getOneSection; a higher
        // bound would throw there.
        for ( int i = 0; i < 9; i++ )
        	res.add(getOneSection(i));

        return res;
    }

    /**
     * Creates ala merge the group of sections into flattened list of weapons (List<Composer>)
     */
    public static List<Composer> getFlattenedData(){
        List<Composer> g = new ArrayList<Composer>();
       
        // Copies each section into one ArrayList, so the result can be changed even though each
        // section list has a fixed size. Offsets follow from the section sizes 9, 9, 6, 7, 4, 5,
        // 7, 4 and 8: handguns start at 9, launchers at 18 and the last section at 51, for 59
        // entries in total.
        for ( int i = 0; i < 9; i++ )
        	 g.addAll(getOneSection(i).second);

        return g;
    }

    /**
     * Weapons Classification
     */
    public static Pair<String,List<Composer>> getOneSection(int i){
        // Section names are indexed in parallel with the rows of g; an i outside 0 to 8 throws
        // ArrayIndexOutOfBoundsException.
        String[] sectionName = { "Assault Rifles", "Handguns", "Launchers", "Light Machine Guns", "Shotguns", "Sniper Rifles", "Submachine Guns", "Zombie Guns", "Other" };

        // Every entry passes null as the second argument, which Composer discards; the third
        // argument is a drawable resource id.
        Composer g[][] = {
        		
        		 {   //gun name, year of design, and weapon image path           

        		     new Composer( "AK-47",            null, R.drawable.ak47_thumb ),
        			 new Composer( "AN-94",            null, R.drawable.an94_thumb ),
        			 new Composer( "FAL OSW",        null, R.drawable.fal_thumb ),
        			 new Composer( "M14",            null, R.drawable.m14_thumb ),
        			 new Composer( "M16",            null, R.drawable.m16_thumb ),	
        			 new Composer( "M27",            null, R.drawable.m27_thumb ),
        			 new Composer( "M8A1",           null, R.drawable.m8a1_thumb ),
        			 new Composer( "SWAT-556",       null, R.drawable.swat556_thumb ),
        			 new Composer( "Type 25",        null, R.drawable.type25_thumb ) 

        		 },
        		 
        		 {

        			 new Composer( "B23R",        null, R.drawable.b23r_thumb ),
        			 new Composer( "Browning",    null, R.drawable.browning_thumb ),
        			 new Composer( "Executioner", null, R.drawable.executioner_thumb ),
        			 new Composer( "Five-Seven",  null, R.drawable.fiveseven_thumb ),
        			 new Composer( "KAP-40",      null, R.drawable.kap40_thumb ),
        			 new Composer( "M1911",       null, R.drawable.m1911_thumb ),
        			 new Composer( "Makarov",     null, R.drawable.makarov_thumb ),	
        			 new Composer( "Python",      null, R.drawable.python_thumb ),
        			 new Composer( "Tac-45",      null, R.drawable.tac45_thumb )

        		 },
        		 
        		 {
        			 new Composer( "Crossbow",       null, R.drawable.crossbow_thumb),
        			 new Composer( "Crossbow M",     null, R.drawable.crossbowm_thumb),
        			 new Composer( "FHJ-18 AA",      null, R.drawable.fhj18aa_thumb),
        			 new Composer( "Grenade Launcher", null, R.drawable.grenadelauncher_thumb),
        			 new Composer( "RPG-7",          null, R.drawable.rpg7_thumb),
        			 new Composer( "SMAW",           null, R.drawable.smaw_thumb)
        		 },
        		 
        		 {

        			 new Composer( "LSAT",    null, R.drawable.lsat_thumb ),
        			 new Composer( "M60",     null, R.drawable.m60_thumb),
        			 new Composer( "Minigun", null, R.drawable.minigun_thumb ),
        			 new Composer( "MK 48",   null, R.drawable.mk48_thumb ),
        			 new Composer( "RPD",     null, R.drawable.rpd_thumb ),
        			 new Composer( "QBB LSW", null, R.drawable.qbblsw_thumb ),
        			 new Composer( "Storm",   null, R.drawable.storm_thumb )

        		 }, 
        		 
        		 {

        			 new Composer( "KSG",     null, R.drawable.ksg_thumb ),
        			 new Composer( "M1216",   null, R.drawable.m1216_thumb ),
        			 new Composer( "Olympia", null, R.drawable.olympia_thumb),
        			 new Composer( "SPAS",    null, R.drawable.spas_thumb )

        		 }, 
        		 
        		 { 
        			 new Composer( "Ballista",  null, R.drawable.ballista_thumb ),
        			 new Composer( "Barret",    null, R.drawable.barret_thumb ),
        			 new Composer( "Dragunov",  null, R.drawable.dragunov_thumb),
        			 new Composer( "DSR 50",    null, R.drawable.dsr50_thumb ),
        			 new Composer( "SVU-AS",    null, R.drawable.svuas_thumb )
        		 }, 
 
        		 {
        			 new Composer( "AK-74u",         null, R.drawable.ak74u_thumb ),
        			 new Composer( "Chicom QCB",     null, R.drawable.chicomcqb_thumb ),
        			 new Composer( "Galil",          null, R.drawable.galil_thumb ),
        			 new Composer( "MP5",            null, R.drawable.mp5_thumb ),
        			 new Composer( "MP7",            null, R.drawable.mp7_thumb ),
        			 new Composer( "Peacekeeper",    null, R.drawable.peacekeeper_thumb ),
        			 new Composer( "Uzi",            null, R.drawable.uzi_thumb )
        		 },
 
        		 {
        			 new Composer( "Death Machine", null,  R.drawable.deathmachine_thumb),
        			 new Composer( "Jet Gun",       null,  R.drawable.jetgun_thumb ),
        			 new Composer( "Sliquifier",    null,  R.drawable.sliquifier_thumb ),
        			 new Composer( "Ray Gun",       null,  R.drawable.ray_thumb )
        		 },

        		 {
        			 new Composer( "Ballistic Knife",     null, R.drawable.ballisticknife_thumb ),
        			 new Composer( "C4",                  null, R.drawable.c4_thumb ),
        			 new Composer( "Combat Knife",        null, R.drawable.combat_knife_thumb ),
        			 new Composer( "Flashbang",           null, R.drawable.grenade_flash_thumb ),
        			 new Composer( "HE Grenade",          null, R.drawable.grenade_thumb ),
        			 new Composer( "Shield",              null, R.drawable.riotshield_thumb ),
        			 new Composer( "Smoke Grenade",       null, R.drawable.grenade_smoke_thumb ),
        			 new Composer( "Spring Knife",        null, R.drawable.springknife_thumb )
        		 } 
        		 	
        };

        // Arrays.asList wraps row g[i] directly, so the list has a fixed size and add or remove
        // would throw. Each call creates new Composer objects, so sections from separate calls
        // never share instances.
        return new Pair<String,List<Composer>>( sectionName[i], Arrays.asList(g[i]) );
    }
}
