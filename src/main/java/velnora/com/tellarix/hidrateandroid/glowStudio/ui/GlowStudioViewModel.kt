package velnora.com.tellarix.hidrateandroid.glowStudio.ui
