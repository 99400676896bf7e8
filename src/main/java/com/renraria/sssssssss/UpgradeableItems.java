/*
 * A store button for an item with levels, whose cost grows with its level; tapping opens the
 * activity's buy dialog or its not-enough dialog.
 */
package com.renraria.sssssssss;

public class UpgradeableItems extends Button{

	public String Name;
	int Price;

	UpgradeableItems(Store store, float x, float y, String name, int price){
		super(store, store.act, store.myTextures, x, y, 120, 120, name + ".png");
		Name = name;
		Price = price;
	}

	/** An upgrade costs its base price times the current level. */
	void onClick(){
		// A magnet at level 3 costs 1000 * 3 = 3000.
		int price = Price * Prefs.getUpgradeItem(Name);
		if(Prefs.getFlowers() >= price)
			act.CallUnlockDialog(Name, price);
		else
			act.CalllockDialog(this, price);
	}
}
