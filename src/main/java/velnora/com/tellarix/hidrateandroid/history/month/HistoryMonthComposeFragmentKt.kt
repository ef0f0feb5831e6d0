package velnora.com.tellarix.hidrateandroid.history.month
