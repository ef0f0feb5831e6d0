package velnora.com.tellarix.hidrateandroid.models
