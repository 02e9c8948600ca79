// Night mode for the page. JKWebView replaces judeging with true (on) or false (off) and loads
// the lines below, without these comment lines, as one javascript: url.
javascript:(function(){
var on = judeging;
var s = document.getElementById('jk_night_mode_style');
if (on && !s) {
s = document.createElement('style');
s.id = 'jk_night_mode_style';
s.innerHTML = 'html,body,div,p,span,td,li,section,article{background-color:rgb(30,30,30) !important;color:rgb(176,176,176) !important}a,a *{color:rgb(90,143,208) !important}img{opacity:0.7}';
(document.head || document.documentElement).appendChild(s);
} else if (!on && s) {
s.parentNode.removeChild(s);
}
})()
