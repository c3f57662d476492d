package app.chart
