package velnora.com.tellarix.hidrateandroid.history.log.state
