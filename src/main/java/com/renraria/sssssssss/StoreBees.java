/*
 * A store button for one bee, showing "bee_" + name + ".png". Tapping a bee already unlocked gives
 * a toast; with enough flowers, the unlock dialog opens; otherwise the not-enough dialog opens.
 */
package com.renraria.sssssssss;

public class StoreBees extends Button{

	public String Name;
	int Price;

	StoreBees(Store store, float x, float y, String name, int price){
		super(store, store.act, store.myTextures, x, y, 120, 120, "bee_" + name + ".png");
		Name = name;
		Price = price;
	}

	void onClick(){
		if(Prefs.getBee(Name))
			act.makeToast(Name + " bee is already unlocked");
		else if(Prefs.getFlowers() >= Price)
			act.CallUnlockDialog(this, Price);
		else
			act.CalllockDialog(this, Price);
	}
}
