package velnora.com.tellarix.hidrateandroid.activities.secret
