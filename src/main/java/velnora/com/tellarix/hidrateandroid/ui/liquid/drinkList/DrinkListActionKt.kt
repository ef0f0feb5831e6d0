package velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList
